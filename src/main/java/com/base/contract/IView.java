package com.base.contract;

/**
 * Root of every MVP view; a presenter is attached to one of these.
 */
public interface IView {
}
