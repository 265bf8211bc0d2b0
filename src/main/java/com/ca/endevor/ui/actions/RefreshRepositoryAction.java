package com.ca.endevor.ui.actions;

/** The repository actions' logger category. */
public class RefreshRepositoryAction {
}
