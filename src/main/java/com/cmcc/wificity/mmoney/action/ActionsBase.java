/*
 * Empty final class with no members, holding no state or behaviour.
 */
package com.cmcc.wificity.mmoney.action;

public final class ActionsBase {
}
