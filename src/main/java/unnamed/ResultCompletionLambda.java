package unnamed;

public final class ResultCompletionLambda extends jz2 implements ib2 {
    public final zk5 owner;
    public final xk5 request;

    public ResultCompletionLambda(zk5 owner, xk5 request) {
        super(1);
        this.owner = owner;
        this.request = request;
    }

    @Override // unnamed.ib2
    public final Object invoke(Object obj) {
        al5 finalResult = (al5) obj;
        ku2.f(finalResult, "finalResult");
        zk5 owner = this.owner;
        c55 lock = owner.a;
        xk5 request = this.request;
        synchronized (lock) {
            if (finalResult.b()) {
                owner.b.b(request, finalResult);
            } else {
                owner.b.c(request);
            }
        }
        return en5.a;
    }
}
