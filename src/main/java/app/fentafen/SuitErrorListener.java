package app.fentafen;

import f.b.b.q;
import f.b.b.u;

public class SuitErrorListener implements q.a_2 {

    public SuitErrorListener(SuitFragment suitFragment) {
    }

    /**
     * Failures are discarded: the grid stays empty and no message is shown.
     */
    @Override
    public void a(u error) {}
}
