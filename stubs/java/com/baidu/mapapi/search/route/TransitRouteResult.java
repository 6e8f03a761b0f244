// Part of the Baidu route search stand-in: the answer to a transit route search, which the app never asks for.
package com.baidu.mapapi.search.route;

public class TransitRouteResult {
}
