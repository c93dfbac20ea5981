package core.base.app.di.director;

import core.di.base.object.provider.BaseObjectProvider;

/** Registry of object providers: {@link #create} asks them for an object of a given type. */
public interface ObjectRegistry {
    void registerProvider(BaseObjectProvider provider);

    <T> T create(Class<T> type, Object... args);
}
