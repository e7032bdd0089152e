/*
 * Defines the common search result contract: each item reports its id and data type, and
 * acceptVisitor calls the Visitor method for its concrete kind.
 */
package com.torreria.search;

import androidx.annotation.NonNull;

import com.torreria.PIMapDataType;

public interface SearchResultItem {
	public interface Visitor {
		void visitDeal(@NonNull Deal result);
		void visitDepartment(@NonNull Department result);
		void visitGate(@NonNull Gate result);
		void visitPlace(@NonNull Place result);
		void visitProduct(@NonNull Product result);
		void visitService(@NonNull Service result);
	}
	
	void acceptVisitor(@NonNull Visitor v);
	String getId();
	PIMapDataType getType();
}
