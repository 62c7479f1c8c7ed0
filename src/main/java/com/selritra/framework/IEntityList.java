/*
 * List of Entity items reached by index or by entity, with in-place replacement.
 */
package com.selritra.framework;

public interface IEntityList extends IWDObject {

	void Remove(int i);
	void Remove(Entity entity);
	void AddItem(Entity data);
	int Count();
	Entity GetItem(int i);
	int IndexOfObject(Entity entity);
	void RemoveAll();
	void ReplaceItemAtIndex(Entity replaceWithEntity, int index);
}
