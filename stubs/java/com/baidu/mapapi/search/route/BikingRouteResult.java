// Part of the Baidu route search stand-in: the answer to a cycling route search, which the app never asks for.
package com.baidu.mapapi.search.route;

public class BikingRouteResult {
}
