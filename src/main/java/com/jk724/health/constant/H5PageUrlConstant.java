/*
 * Declares an empty package-private interface, visible only within this package.
 */
package com.jk724.health.constant;

interface H5PageUrlConstant {
}
