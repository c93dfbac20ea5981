package core.di.base.object.provider;

/**
 * Base of the object providers: each public method of a provider builds one kind of object from
 * the arguments it takes.
 */
public abstract class BaseObjectProvider {
}
