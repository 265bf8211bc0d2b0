package com.ca.endevor.service;

/** A statement's return code and attachments (Object[] or null). */
public record ResultsPkg(int getRetcode, Object getStream) {
}
