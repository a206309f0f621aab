// Stand-in for FloatingX's FxDisplayMode.
package com.petterp.floatingx.assist;

public enum FxDisplayMode {
    DisplayOnly
}
