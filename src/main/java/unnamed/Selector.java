package unnamed;

public interface Selector {

    <T> T select(int index, Function1<? super Choice, ? extends T> block);

    interface Choice {

        boolean isSelected();

    }

}
