/*
 * Keeps one FeatureExclusionLookUpDTO in a file in the storage reached through the file system
 * connector that DataStoreFactoryLocator hands out at construction. The file name is fixed once in
 * the constructor, so IsAvailable, Read, Write and Delete on one instance all act on the same
 * file, and instances built with different section names keep separate files. Read and Write pass
 * the caller's password and encryption flag straight to the connector, and both turn any exception
 * into a printed stack trace instead of throwing.
 */
package com.selritra.mobile.diabetes.sync.daos;

import com.selritra.framework.IWDObject;
import com.selritra.mobile.core.database.DataStoreFactoryLocator;
import com.selritra.mobile.core.database.IFileSystemConnector;
import com.selritra.mobile.diabetes.sync.dtos.FeatureExclusionLookUpDTO;

    public class FeatureExclusionLookUpDAO implements IWDObject {

        @Override
        public String GetClassName() {
            return this.getClass().getSimpleName(); 

        }

        private String mOptionalFileName;
        private IFileSystemConnector mFileSystemConnector;

        // Constructor.
        public FeatureExclusionLookUpDAO(String featureSectionName) {
            // Get the file system connector.
            mFileSystemConnector = DataStoreFactoryLocator.GetDataStoreFactory()
                    .GetFileSystemConnector();
            // A null or empty section name falls back to the DTO's simple class name, so every
            // such instance shares the file named FeatureExclusionLookUpDTO.
            if(featureSectionName== null ||  featureSectionName.equals(""))
            {
                mOptionalFileName = FeatureExclusionLookUpDTO.class
                        .getSimpleName();
            }
            else
            {
                mOptionalFileName = featureSectionName;
            }
        }

        // / <summary>
        // / Check for availability in the storage.
        // / </summary>
        public boolean IsAvailable() {
            return mFileSystemConnector.isFileExists(mOptionalFileName);
        }

        // / <summary>
        // / Read from storage.
        // / </summary>
        // / <param name="password">Password.</param>
        // / <param name="isEncrypted">Is to be encrypted.</param>
        public FeatureExclusionLookUpDTO Read(String password, boolean isEncrypted) {
            try {
                // Any failure is printed and leads to the null return below, including a
                // ClassCastException when the stored object is not of this DTO type.
                return (FeatureExclusionLookUpDTO) mFileSystemConnector.read(
                        mOptionalFileName, isEncrypted, password);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        // / <summary>
        // / Write into the storage.
        // / </summary>
        // / <param name="dto">DTO.</param>
        // / <param name="password">Password.</param>
        // / <param name="isEncrypted">Is to be encrypted.</param>
        public void Write(FeatureExclusionLookUpDTO dto, String password, boolean isEncrypted) {
            try {
                mFileSystemConnector.write(dto, mOptionalFileName, isEncrypted,
                        password);
            } catch (Exception e) {
                // A failed write is only printed, so callers cannot tell from this method whether
                // the file was written.
                e.printStackTrace();
            }
        }

        // / <summary>
        // / Delete from the storage.
        // / </summary>
        public void Delete() {
            mFileSystemConnector.deleteFile(mOptionalFileName);
        }

    }
