package core.base.app.di.director;

/** Registry of object providers: {@link #create} asks them for an object of a given type. */
public interface ObjectRegistry {
    <T> T create(Class<T> type, Object... args);
}
