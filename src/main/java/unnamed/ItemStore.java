/*
 * Contract for storing UserRecord items and finding them by position or by item, with a seed
 * setter.
 */
package unnamed;

public interface ItemStore
{

	void setSeed(long seed);

	void insert(UserRecord node);

	UserRecord get(int p);

	int indexOfItem(UserRecord node);
	
	int sizeOf(int begin, int p);
}
