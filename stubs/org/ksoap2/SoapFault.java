package org.ksoap2;

/** SKELETON */
public class SoapFault extends java.io.IOException {
}
