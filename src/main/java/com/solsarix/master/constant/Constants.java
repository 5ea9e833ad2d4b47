/*
 * Declares no constants or methods; implementing it adds nothing.
 */
package com.solsarix.master.constant;

public interface Constants {
}
