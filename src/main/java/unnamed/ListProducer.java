/*
 * Supplies the list held as the first element of the view model's listState pair. It returns a
 * fresh empty list when the state or that element is null, so callers never receive null.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;
import kotlin.Pair;

public final class ListProducer extends Lambda implements Function0
{
	public final ListViewModel viewModel;
	
	public ListProducer(ListViewModel viewModel)
	{
		super(0);
		this.viewModel = viewModel;
	}
	
	public final List invoke()
	{
		List result = new ArrayList();
		Pair value = (Pair) viewModel.listState.getValue();
		
		if (value != null)
		{
			result = (List) value.getFirst();
			
			if (result == null)
				return new ArrayList();
		}
		
		return result;
	}
}
