/*
 * Application class whose behaviour all comes from BaseApplication; Navigations uses its static
 * context to start screens.
 */
package com.brivinor.location;

import com.xbq.xbqcore.base.BaseApplication;

public class BasicApp extends BaseApplication {
}
