// Part of the Baidu map stand-in: what an overlay added to the map is made from.
package com.baidu.mapapi.map;

public abstract class OverlayOptions {
}
