package f.f.b.b.g.a;

import android.os.RemoteException;

// Stand-in for the Google Mobile Ads ad loader builder (shrunk name); O0() builds.
public class ue2 {
    public s4 loaded;
    public rd2 listener;

    public void a(s4 loaded) throws RemoteException { this.loaded = loaded; }

    public void a(rd2 listener) throws RemoteException { this.listener = listener; }

    public ue2 O0() throws RemoteException { return this; }
}
