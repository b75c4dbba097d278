// Stand-in for the tracking SDK (com.svkj.lib_track), which cannot be had: per-network ad ids (never given).
package com.svkj.lib_track.bean;

public class AdMapBean {
}
