/* Stand-in for an unknown library's callback, under its shrunk name. */
package f.a.a.a;

public interface c_2 {
    void a();

    void a(int i);
}
