package com.privotec.measuremap.library;

public final class R {
}
