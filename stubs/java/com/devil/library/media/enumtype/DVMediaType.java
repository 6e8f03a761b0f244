// Part of the devil media selector stand-in: which kind of media may be picked.
package com.devil.library.media.enumtype;

public enum DVMediaType {
    PHOTO, ALL
}
