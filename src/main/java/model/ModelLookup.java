package model;

/** The model loader that a count-capped key cache serves. */
public class ModelLookup {
}
