/*
 * A view model with no state, for screens that need none.
 */
package com.xbq.xbqcore.base;

public class EmptyViewModel extends BaseViewModel {
}
