package com.ca.endevor.model;

import com.ca.endevor.element.ElementDescriptor;

/** A component of an element: an element, or a member. */
public record Component(int getComponent_type, ElementDescriptor element, String getDsn, String getMember) {
	public static final int INPUT_COMPONENT = 1;

	public String getElement() {
		return element == null ? null : element.element();
	}

	public ElementDescriptor getElementDescriptor(Project project) {
		return element;
	}
}
