package app.mvp;

/**
 * Model of an MVP page; the presenter creates it and holds it in its model field.
 */
public abstract class BaseModel {
}
