package com.selritra.android.core.wrappers;

/**
 * Final and without members, so it cannot be subclassed and has no behaviour to call.
 */
public final class WrapperPlaceholder {
   // NO METHODS
}
