/*
 * Features that may need paying for; CacheUtils.canUse passes the constant's name on.
 */
package com.xbq.xbqcore.constants;

public enum FeatureEnum {
    LOCATION
}
