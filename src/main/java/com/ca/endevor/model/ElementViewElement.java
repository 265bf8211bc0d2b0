package com.ca.endevor.model;

import java.util.List;

/** An element opened into a file, with its components. */
public record ElementViewElement(List<Component> getComponents) {
}
