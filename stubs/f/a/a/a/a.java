/* Stand-in for an unknown library under shrunk names: it accepts the calls and does nothing. */
package f.a.a.a;

import android.content.Context;

public class a {
    public static a a(Context context) {
        return new a();
    }

    public a a() {
        return this;
    }

    public void a(c_2 callback) {
    }
}
