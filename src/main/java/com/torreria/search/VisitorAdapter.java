package com.torreria.search;

import androidx.annotation.NonNull;

/* Helper class for quickly visiting any <code>SearchResultItem</code>*/

public abstract class VisitorAdapter implements SearchResultItem.Visitor {
	/**
	 * Every visit method here does nothing. A subclass overrides only the result types it cares
	 * about, and all other types are ignored.
	 */
	@Override
	public void visitDeal(@NonNull Deal result) {
		// do nothing
	}

	@Override
	public void visitDepartment(@NonNull Department result) {
		// do nothing
	}

	@Override
	public void visitGate(@NonNull Gate result) {
		// do nothing
	}

	@Override
	public void visitPlace(@NonNull Place result) {
		// do nothing
	}

	@Override
	public void visitProduct(@NonNull Product result) {
		// do nothing
	}

	@Override
	public void visitService(@NonNull Service result) {
		// do nothing
	}
}
