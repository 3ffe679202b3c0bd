package app.fentafen;

import f.b.b.q;
import f.b.b.u;

public class TshirtsErrorListener implements q.a_2 {

    public TshirtsErrorListener(TshirtsFragment tshirtsFragment) {
    }

    /**
     * Failures are discarded: the grid stays empty and no message is shown.
     */
    @Override
    public void a(u error) {}
}
