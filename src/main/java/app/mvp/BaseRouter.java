package app.mvp;

/**
 * A model that carries a page's navigation; it fills the presenter's model slot.
 */
public abstract class BaseRouter extends BaseModel {
}
