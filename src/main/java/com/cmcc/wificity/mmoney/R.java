package com.cmcc.wificity.mmoney;

public final class R {
}
