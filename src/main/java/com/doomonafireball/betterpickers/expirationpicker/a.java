/*
 * Declares an empty package-private class with no fields or methods.
 */
package com.doomonafireball.betterpickers.expirationpicker;

class a {
}
