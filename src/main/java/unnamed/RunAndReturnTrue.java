package unnamed;

public final class RunAndReturnTrue extends LambdaBase implements Producer {
    public final ExpandableManager host;

    public RunAndReturnTrue(ExpandableManager host) {
        super(0);
        this.host = host;
    }

    @Override
    public final Object invoke() {
        this.host.refresh();
        return Boolean.TRUE;
    }
}
