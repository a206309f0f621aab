// Stand-in for NewbieGuide's guide listener (renamed com.app.hubert.guide.a.b_2).
package com.app.hubert.guide.a;

/**
 * Told when a guide is shown and when it is removed.
 */
public interface b_2 {

    /** The guide is shown. */
    void a(com.app.hubert.guide.core.b_2 controller);

    /** The guide is removed. */
    void b(com.app.hubert.guide.core.b_2 controller);
}
