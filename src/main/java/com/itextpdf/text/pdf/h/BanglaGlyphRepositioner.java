package com.itextpdf.text.pdf.h;

import com.itextpdf.text.pdf.Glyph;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class BanglaGlyphRepositioner extends IndicGlyphRepositioner {
    /**
     * Glyph texts that f.a moves in front of the glyph just before them.
     */
    private static final String[] a = { "ি", "ে", "ৈ" };
    private final Map b;
    private final Map c; 
    public BanglaGlyphRepositioner(Map metrics, Map cache) {
        this.b = metrics;
        this.c = cache;
    }
    /**
     * Looks in the cache first. On a miss it builds the glyph from metrics without caching it, and
     * throws if the character has no metrics entry.
     */
    private Glyph a(char chr) {
        Glyph result = (Glyph)c.get(String.valueOf(chr));
        if (result == null) {
            int[] metric = (int[])b.get((int)chr);
            int width = metric[0];
            int bbox = metric[1];
            result = new Glyph(width, bbox, String.valueOf(chr));
        }
        return result;
    }
    /**
     * The list grows by one: first replaces the glyph at index and second is inserted after it.
     */
    private void a(int index, List glyphs, char first, char second) {
        Glyph glyph1 = a(first);
        Glyph glyph2 = a(second);
        glyphs.set(index, glyph1);
        glyphs.add(index + 1, glyph2);
    }
    @Override
    public List a() {
        return Arrays.asList(a);
    }
    @Override
    public void a(List glyphs) {
        //Let's keep this simple and assume only one of these 
        //at most will occur at a time.
        for(int i = 0; i < glyphs.size(); i++) {
            final Glyph glyph = (Glyph)glyphs.get(i);
            if (glyph.chars.equals("ো")) {
                // The loop then visits the inserted second half, which matches neither case.
                a(i, glyphs, 'ে', 'া');
            } else if (glyph.chars.equals("ৌ")) {
                a(i, glyphs, 'ে', 'ৗ');
            }
        }
        // Runs after splitting so that each new first half can be swapped before the preceding
        // glyph.
        super.a(glyphs);
    }
}
