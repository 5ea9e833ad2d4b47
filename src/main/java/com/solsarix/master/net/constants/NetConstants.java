/*
 * Empty interface that defines no constants or methods.
 */
package com.solsarix.master.net.constants;

public interface NetConstants {
}
