package com.ixvonex.module.account_impl;

/**
 * Ids of the account layouts' binding variables, written by hand since no data-binding compiler runs; they are
 * the ids the page bases use (the view model at 56, the page at 31).
 */
public final class BR {
  public static final int context = 31;
  public static final int vm = 56;
}
