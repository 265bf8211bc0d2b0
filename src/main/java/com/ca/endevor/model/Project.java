package com.ca.endevor.model;

import com.ca.endevor.element.ElementDescriptor;

/** A project: its server and the location that adds go to. */
public record Project(String name, String url, ElementDescriptor location) {
}
