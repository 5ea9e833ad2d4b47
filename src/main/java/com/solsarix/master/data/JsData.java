/*
 * Empty class with no fields or methods; carries no data.
 */
package com.solsarix.master.data;

public class JsData {
}
