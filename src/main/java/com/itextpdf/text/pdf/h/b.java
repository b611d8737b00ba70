/*
 * Plain holder of three char fields and two ints, with e starting at 1.
 */
package com.itextpdf.text.pdf.h;

class b {
    char a;
    char b;
    char c;
    int d;
    int e = 1;
}
