/*
 * Declares no members, so implementing it adds no constants or methods.
 */
package com.hs.gw.common;

public interface MessageConst
{
}
