package v5;

import com.sdsmdg.harjot.crollerTest.Croller;

/** Stand-in for the Croller dial library's change listener, under the short name the project uses. */
public interface a_2 {
    // progress changed
    void a(Croller croller, int progress);

    // touch starts
    void b(Croller croller);

    // touch ends
    void c(Croller croller);
}
