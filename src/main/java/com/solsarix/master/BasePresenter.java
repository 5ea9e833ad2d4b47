/*
 * Empty interface that declares no members, so implementing it requires nothing.
 */
package com.solsarix.master;

public interface BasePresenter {
}
