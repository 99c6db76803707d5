/*
 * Marks the native-support bridge handler type; it adds nothing to BridgeHandler.
 */
package com.jk724.health.h5brige.nativesupport;

import com.jk724.health.h5brige.common.jsbridge.BridgeHandler;

public interface NativeSupportInterface extends BridgeHandler{
}
