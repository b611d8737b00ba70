package com.itextpdf.text.pdf.h;

import com.itextpdf.text.pdf.at;

import java.util.List;

abstract class f implements d {
    private at a(List glyphs, int x) {
        if (x + 1 < glyphs.size()) {
            return (at)glyphs.get(x + 1);
        } else {
            return null;
        }
    }
    abstract List a();
    /**
     * When the next glyph's text is listed by a(), the two glyphs trade places. x++ then skips the
     * moved glyph so it is not swapped again.
     */
    public void a(List glyphs) {
        for(int x = 0; x < glyphs.size(); x++) {
            final at cGlyph = (at)glyphs.get(x);
            final at nGlyph = a(glyphs, x);
            if (nGlyph != null) {
                if (a().contains(nGlyph.c)) {
                    glyphs.set(x, nGlyph);
                    glyphs.set(x + 1, cGlyph);
                    x++;
                }
            }
        }
    }
}
